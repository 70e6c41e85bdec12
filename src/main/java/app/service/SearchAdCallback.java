package app.service;

import android.app.Activity;

import com.welsalia.common.DateItemClickListener;
import com.welsalia.common.data.bean.SearchAdResp;
import com.welsalia.common.data.bean.SearchDemoConfigResp;

import org.jetbrains.annotations.NotNull;

public interface SearchAdCallback {
    /**
     * The first parameter is a DateItemClickListener, not an Activity, despite its name.
     */
    void showSearchAd(@NotNull DateItemClickListener activity,
                      @NotNull SearchAdResp searchAdResp);

    void showDemoConfig(@NotNull Activity activity,
                        @NotNull SearchDemoConfigResp demoConfig);
}
