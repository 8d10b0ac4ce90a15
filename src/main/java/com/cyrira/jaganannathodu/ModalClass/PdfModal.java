/*
 * Holds a single Bitmap. Because the field is transient, Java serialization drops it and a
 * deserialized copy has a null bitmap.
 */
package com.cyrira.jaganannathodu.ModalClass;

import android.graphics.Bitmap;

import java.io.Serializable;

public class PdfModal implements Serializable {

    // Bitmap is not Serializable.
    transient Bitmap bitmap;


    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
