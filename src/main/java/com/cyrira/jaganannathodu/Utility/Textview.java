package com.cyrira.jaganannathodu.Utility;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class Textview extends AppCompatTextView {

    public Textview(Context context) {
        super(context);
    }

    public Textview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Textview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
