// Stand-in for the colour picker library's dialog builder (not served): an AlertDialog showing a
// grid of colour swatches. A tap selects a colour and tells the swatch listener; OK hands the
// selected colour and all offered colours to the OK listener; cancel runs its own listener.
package b.e.a.j;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.GridLayout;

public class ColorPickerDialogBuilder {
    private static final Integer[] COLOURS = {Color.WHITE, Color.BLACK, Color.GRAY, Color.RED,
            0xFFFF9800, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.MAGENTA, 0xFF795548};

    private final Context context;
    private final AlertDialog.Builder builder;
    private int selected = Color.BLACK;
    private b.e.a.e_2 swatchListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int colour) {
        selected = colour;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(b.e.a.e_2 listener) {
        swatchListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final a_2 listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.a(dialog, selected, COLOURS.clone());
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * The picker here is a fixed grid of twelve swatches, unlike the library's dialog, which draws
     * a colour wheel the user can pick any colour from; a tap can only select one of COLOURS, so
     * an initial colour outside them stays selected with no swatch drawn round.
     */
    public AlertDialog build() {
        float density = context.getResources().getDisplayMetrics().density;
        final GridLayout grid = new GridLayout(context);
        grid.setColumnCount(4);
        grid.setPadding((int) (16 * density), (int) (16 * density), (int) (16 * density), 0);
        for (final Integer colour : COLOURS) {
            View swatch = new View(context);
            // The tag lets the grid be searched by colour (findViewWithTag).
            swatch.setTag(colour);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = params.height = (int) (44 * density);
            params.setMargins((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selected = colour;
                    mark(grid);
                    if (swatchListener != null) {
                        swatchListener.a(colour);
                    }
                }
            });
            grid.addView(swatch, params);
        }
        mark(grid);
        builder.setView(grid);
        return builder.create();
    }

    // The selected swatch is drawn round, the others square; a grey rim keeps white visible.
    private void mark(GridLayout grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View swatch = grid.getChildAt(i);
            int colour = (Integer) swatch.getTag();
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(colour == selected ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
            shape.setColor(colour);
            shape.setStroke(2, Color.GRAY);
            swatch.setBackground(shape);
        }
    }
}
