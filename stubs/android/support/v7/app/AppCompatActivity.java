// Stand-in for the support library's AppCompatActivity: a plain FragmentActivity.
package android.support.v7.app;

/**
 * There is no action bar or theme support here, unlike the support library's AppCompatActivity.
 */
public class AppCompatActivity extends android.support.v4.app.FragmentActivity {
}
