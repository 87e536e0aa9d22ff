/*
 * Glide transformation that cuts one tile out of a bitmap laid out as a grid of columns by rows,
 * with tiles numbered row by row from the top left. Its disk cache key mixes the class name with
 * the three grid values.
 */
package app.player2;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class GridCropTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    public final int tileIndex;
    public final int columns;
    public final int rows;

    static {
        // The class name bytes are computed once and start every cache key digest.
        byte[] bytes = GridCropTransformation.class
                .getName()
                .getBytes(StandardCharsets.UTF_8);
        idBytes = bytes;
    }

    public GridCropTransformation(int tileIndex, int columns, int rows) {
        this.tileIndex = tileIndex;
        this.columns = columns;
        this.rows = rows;
    }


    /**
     * The digest covers the class name, tileIndex, columns and rows, so two instances that differ
     * in any of them produce different keys.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(idBytes);
        messageDigest.update(ByteBuffer.allocate(12).putInt(tileIndex).putInt(columns).putInt(rows).array());
    }

    @Override
    public Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Empty bitmaps and tile indexes past the last tile return the input unchanged. With
        // columns or rows at zero the product is 0, so any non-negative index also returns here.
        if (toTransform.getWidth() == 0 || toTransform.getHeight() == 0 || this.tileIndex >= this.columns * this.rows) {
            return toTransform;
        }
        int index = this.tileIndex;
        // For tileIndex 5 in a 4x3 grid over 400x300 pixels: column 1, row 1, tiles 100x75, crop
        // starting at (100, 75). Integer division drops leftover edge pixels.
        int column = index % this.columns;
        int row = index / this.columns;
        int width = toTransform.getWidth() / this.columns;
        int height = toTransform.getHeight() / this.rows;
        Bitmap createBitmap = Bitmap.createBitmap(toTransform, column * width, row * height, width, height);
        return createBitmap;
    }

    public static final byte[] idBytes;
}
