// Stand-in for AppCompat's AppCompatActivity: the plain platform activity that both screens extend.
package compat;

import android.app.Activity;

public class BaseActivity extends Activity {
}
