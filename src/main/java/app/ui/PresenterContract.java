package app.ui;

/**
 * The page callbacks: a page became selected, the scroll state changed, the pages scrolled.
 */
public interface PresenterContract {
    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onScrolled(int position, float offset);
}
