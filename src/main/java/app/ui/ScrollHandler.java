package app.ui;

/**
 * A page listener. The static calls hand each page event to the given listener.
 */
public interface ScrollHandler extends PresenterContract {
    static void notifyPageSelected(ScrollHandler listener, int position) {
        listener.onPageSelected(position);
    }

    static void notifyPageScrollStateChanged(ScrollHandler listener, int state) {
        listener.onPageScrollStateChanged(state);
    }

    static void notifyScrolled(ScrollHandler listener, int position, float offset) {
        listener.onScrolled(position, offset);
    }
}
