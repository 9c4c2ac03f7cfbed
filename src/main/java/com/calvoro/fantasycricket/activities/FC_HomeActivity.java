package com.calvoro.fantasycricket.activities;

public class FC_HomeActivity extends android.support.v4.app.FragmentActivity {
}
