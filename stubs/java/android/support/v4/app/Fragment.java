// Stand-in for the support library's Fragment: ARouter's annotation processor (arouter-compiler 1.5.2)
// looks this type up by name while it generates the route tables; the app itself uses androidx.
package android.support.v4.app;

/**
 * Empty, unlike the support library's Fragment, which carries the full fragment API.
 */
public class Fragment {
}
