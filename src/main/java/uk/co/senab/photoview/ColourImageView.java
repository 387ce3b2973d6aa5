package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Shows the picture being coloured. fillAt fills the 4-connected region of one colour under a
 * point with the current colour; the dark outline of the picture is never filled. Each fill can
 * be taken back (undo) and brought back (redo).
 */
public class ColourImageView extends ImageView {

    /** Told the undo and redo counts after each change. */
    public interface OnChangeListener {
        void onChange(int undoCount, int redoCount);
    }

    /** One fill: the pixels it changed, their colour before and after. */
    public static class Fill {
        public final int[] pixels;
        public final int from, to;

        public Fill(int[] pixels, int from, int to) {
            this.pixels = pixels;
            this.from = from;
            this.to = to;
        }
    }

    public Bitmap bitmap;
    public boolean[] lines;
    public int color = Color.RED;
    public OnChangeListener listener;
    public ArrayList<Fill> undoList = new ArrayList<>();
    public ArrayList<Fill> redoList = new ArrayList<>();

    public ColourImageView(Context context) {
        super(context);
    }

    public ColourImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    /** Shows a copy of the picture to colour; its dark pixels are the lines. */
    public void setImageBT(Bitmap picture) {
        bitmap = picture.copy(Bitmap.Config.ARGB_8888, true);
        bitmap.setDensity(Bitmap.DENSITY_NONE);
        int[] px = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(px, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        lines = new boolean[px.length];
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            lines[i] = Color.alpha(c) > 127 && Color.red(c) + Color.green(c) + Color.blue(c) < 384;
        }
        undoList.clear();
        redoList.clear();
        setImageBitmap(bitmap);
        changed();
    }

    /** Fills the region under the bitmap point (x, y) with the current colour. */
    public void fillAt(int x, int y) {
        if (bitmap == null || x < 0 || y < 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        int start = y * w + x;
        int from = px[start];
        if (lines[start] || from == color) {
            return;
        }
        int[] queue = new int[px.length];
        int head = 0, tail = 0;
        queue[tail++] = start;
        px[start] = color;
        while (head < tail) {
            int p = queue[head++];
            int col = p % w;
            if (col > 0) tail = visit(px, queue, tail, p - 1, from);
            if (col < w - 1) tail = visit(px, queue, tail, p + 1, from);
            if (p >= w) tail = visit(px, queue, tail, p - w, from);
            if (p + w < px.length) tail = visit(px, queue, tail, p + w, from);
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        undoList.add(new Fill(Arrays.copyOf(queue, tail), from, color));
        redoList.clear();
        invalidate();
        changed();
    }

    public int visit(int[] px, int[] queue, int tail, int n, int from) {
        if (px[n] == from && !lines[n]) {
            px[n] = color;
            queue[tail++] = n;
        }
        return tail;
    }

    /** Takes back the last fill. */
    public void undo() {
        if (undoList.isEmpty()) {
            return;
        }
        Fill fill = undoList.remove(undoList.size() - 1);
        paint(fill.pixels, fill.from);
        redoList.add(fill);
        changed();
    }

    /** Brings back the last fill taken back. */
    public void redo() {
        if (redoList.isEmpty()) {
            return;
        }
        Fill fill = redoList.remove(redoList.size() - 1);
        paint(fill.pixels, fill.to);
        undoList.add(fill);
        changed();
    }

    public void paint(int[] pixels, int colour) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        for (int p : pixels) {
            px[p] = colour;
        }
        bitmap.setPixels(px, 0, w, 0, 0, w, h);
        invalidate();
    }

    public void changed() {
        if (listener != null) {
            listener.onChange(undoList.size(), redoList.size());
        }
    }
}
