/*
 * Sets the activity's layout and, on a first start only, commits a new MainFragment into the
 * container view.
 */
package yu.bodnar.transformercalc;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import yu.bodnar.transformercalc.ui.main.MainFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // commitNow applies the replace before onCreate returns, so the fragment's views exist
            // right away.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, MainFragment.newInstance())
                    .commitNow();
        }
    }
}
