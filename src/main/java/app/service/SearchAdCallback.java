package app.service;

import android.app.Activity;

import com.welsalia.common.SearchAdActivity;
import com.welsalia.common.data.bean.SearchAdResp;
import com.welsalia.common.data.bean.SearchDemoConfigResp;

import org.jetbrains.annotations.NotNull;

public interface SearchAdCallback {
    /**
     * The first parameter is the maker's search ad page, not any Activity.
     */
    void showSearchAd(@NotNull SearchAdActivity activity,
                      @NotNull SearchAdResp searchAdResp);

    void showDemoConfig(@NotNull Activity activity,
                        @NotNull SearchDemoConfigResp demoConfig);
}
