/*
 * Adds scroll-offset forwarding to ScrollDelegate, so the same ScrollHandler also receives each
 * scroll position.
 */
package app.ui;

public final class PageScrollDelegate extends ScrollDelegate {
    public final ScrollHandler pageListener;

    public PageScrollDelegate(ScrollHandler listener) {
        super(listener);
        this.pageListener = listener;
    }

    @Override
    public final void onScrolled(int index, float offset) {
        ScrollHandler.notifyScrolled(pageListener, index, offset);
    }
}
