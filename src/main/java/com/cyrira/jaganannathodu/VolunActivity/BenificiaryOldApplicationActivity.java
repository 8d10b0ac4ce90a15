package com.cyrira.jaganannathodu.VolunActivity;

import androidx.appcompat.app.AppCompatActivity;

// Written by a later issue; a bare screen until then.
public class BenificiaryOldApplicationActivity extends AppCompatActivity {
}
