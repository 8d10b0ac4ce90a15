package com.cyrira.jaganannathodu.WEAActivity;

import androidx.appcompat.app.AppCompatActivity;

// Written by a later issue; a bare screen until then.
public class WeaKYCActivity extends AppCompatActivity {
}
