/*
 * Declares a ViewModel subclass with no fields or methods of its own.
 */
package yu.bodnar.transformercalc.ui.main;

import androidx.lifecycle.ViewModel;

public class MainViewModel extends ViewModel {
}
