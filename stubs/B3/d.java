// Stand-in for Crashlytics' app settings.
package B3;

public class d {
}
