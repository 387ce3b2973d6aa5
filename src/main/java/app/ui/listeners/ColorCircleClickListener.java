/*
 * Records the tapped thumbnail as the current glitter choice in the shared DrawConstants fields,
 * then redraws every circle in the activity's thumbLayout. Each child is rebuilt from its asset
 * under "Gthumbs/" and shown as a circular drawable. Only the tapped child gets the bordered
 * background, so the previous highlight is cleared on each tap. The listener relies on thumbNames
 * being in the same order as the children of thumbLayout, and on index being a valid position in
 * thumbNames.
 */
package app.ui.listeners;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import support.text.PathTextUtils;
import app.util.DrawConstants;
import com.dalvito.designfreeapp.Activity.FillPaintActivity;
import com.dalvito.designfreeapp.R;

import java.io.IOException;
import java.io.InputStream;

public class ColorCircleClickListener implements View.OnClickListener {
    public final FillPaintActivity activity;
    public final int index;
    
    public ColorCircleClickListener(FillPaintActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        DrawConstants.thumbSelected = true;
        // The stored path is the asset folder plus the tapped thumbnail's name. For example, a
        // name "g3.png" gives "Gthumbs/g3.png".
        DrawConstants.glitterPath = PathTextUtils.newBuilder("Gthumbs/").append(this.activity.thumbNames[this.index]).toString();
        DrawConstants.glitterIndex = this.index;
        // Every child is re-rendered, not just the tapped one. For example, with index 2 and five
        // children, child 2 gets border_round and children 0, 1, 3 and 4 get round.
        for (int i = 0; i < this.activity.thumbLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) this.activity.thumbLayout.getChildAt(i).findViewById(R.id.iv_color_circle);
            RelativeLayout relativeLayout = (RelativeLayout) this.activity.thumbLayout.getChildAt(i).findViewById(R.id.rl_color);
            InputStream stream = null;
            try {
                // If the asset cannot be opened, the error is printed and stream stays null.
                stream = this.activity.getAssets().open("Gthumbs/" + this.activity.thumbNames[i]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Bitmap thumbnail = BitmapFactory.decodeStream(stream);
            // The stream is closed right after decoding, because the bitmap has been read by then.
            // The null check covers a failed open.
            try {
                if (stream != null)
                    stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The selected thumbnail gets a bordered background, the others a plain round one
            if (i == this.index) {
                RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(this.activity.getResources(), thumbnail);
                roundedDrawable.setCircular(true);
                imageView.setImageDrawable(roundedDrawable);
                relativeLayout.setBackground(this.activity.getResources().getDrawable(R.drawable.border_round));
            } else {
                RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(this.activity.getResources(), thumbnail);
                roundedDrawable.setCircular(true);
                imageView.setImageDrawable(roundedDrawable);
                relativeLayout.setBackground(this.activity.getResources().getDrawable(R.drawable.round));
            }
        }
    }
}
