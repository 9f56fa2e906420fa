/*
 * Forwards page-selected and scroll-state callbacks to a ScrollHandler, which is also stored as
 * the kind 0 target; scroll offsets stay a no-op.
 */
package app.ui;

public class ScrollDelegate extends DelegatingHolder {
    public final ScrollHandler listener;

    public ScrollDelegate(ScrollHandler listener) {
        super(listener, 0);
        this.listener = listener;
    }

    @Override
    public final void onPageSelected(int position) {
        ScrollHandler.notifyPageSelected(listener, position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        ScrollHandler.notifyPageScrollStateChanged(listener, state);
    }
}
