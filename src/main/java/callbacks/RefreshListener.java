/*
 * An empty pull listener: a pull neither reloads the page nor stops the spinner.
 */
package callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

// Pull listener that does nothing: the spinner is the page-load indicator
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    @Override
    public void onRefresh() {
    }
}
