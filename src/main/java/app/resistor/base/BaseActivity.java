package app.resistor.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the splash and about screens.
 */
public class BaseActivity extends AppCompatActivity {
}
