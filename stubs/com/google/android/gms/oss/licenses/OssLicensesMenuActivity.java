// Stand-in for Google Play services' open-source licences screen, which no open registry serves.
// A plain list of the third-party libraries the app is built with (as pom.xml brings them in,
// grouped as their makers publish them), each with its licence's name; no detail screen.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class OssLicensesMenuActivity extends AppCompatActivity {

    private static final String[] LIBRARIES = {
        "AndroidX: Apache License 2.0",
        "Material Components for Android: Apache License 2.0",
        "Kotlin standard library: Apache License 2.0",
        "kotlinx.coroutines: Apache License 2.0",
        "kotlinx.serialization: Apache License 2.0",
        "JetBrains Java Annotations: Apache License 2.0",
        "Glide: BSD, part MIT and Apache License 2.0",
        "Coil: Apache License 2.0",
        "Okio: Apache License 2.0",
        "ZXing: Apache License 2.0",
        "Android Image Cropper: Apache License 2.0",
        "Guava ListenableFuture: Apache License 2.0",
        "JSpecify: Apache License 2.0",
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LIBRARIES));
        setContentView(list);
    }
}
