package yu.bodnar.transformercalc;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Starts the app in Robolectric, its host here, and prints what its first screen shows
// (README: mvn -q test -Dtest=Start). Not a test: the name keeps it out of the test run.
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        // setup() drives create, start and resume, so the printed views hold what the first screen
        // shows.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println(activity.getApplication().getClass().getName() + " started "
                + activity.getClass().getName());
        for (int id : new int[]{R.id.name, R.id.information, R.id.data})
            System.out.println(((TextView) activity.findViewById(id)).getText());
    }
}
