/*
 * Loading task that fetches the weather for the city named in its first parameter. It fills the
 * panel fragment's city, day and night texts from the first WeatherInfo returned. The fragment's
 * weatherLoaded flag is true while the request runs, and is reset to false on failure or when a
 * forecast is shown.
 */
package com.lanlador.intelbus.ui.attent;

import android.app.Activity;

import com.lanlador.framework.widget.LoadingTask;
import com.lanlador.intelbus.core.UiEnvService;
import com.lanlador.intelbus.model.WeatherInfo;
import com.lanlador.intelbus.response.WeatherResult;

final class AttentPanelWeatherTask extends LoadingTask {
    private String cityName;
    final AttentPanelFragment fragment;

    public AttentPanelWeatherTask(AttentPanelFragment fragment ,Activity activity) {
        super(activity, false);
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSuccess(final Object result) {
        WeatherResult result1 = (WeatherResult) result;

        // On failure the error code goes to UiEnvService, and the texts keep their old values.
        if (!result1.isSuccess()) {
            UiEnvService.getInstance().handleErrorCode(activity,result1.getResultCode(), result1.getResultCodeMsg());
            this.fragment.weatherLoaded = false;
            return;
        }

        // An empty or null weather list leaves both the texts and weatherLoaded unchanged.
        if (result1.getWeathers() != null && result1.getWeathers().size() > 0) {
            WeatherInfo weatherInfo = (WeatherInfo) result1.getWeathers().get(0);
            this.fragment.cityText.setText(this.cityName);
            // Example: a day weather name N with temperature 25 gives "白:N 25°C".
            this.fragment.dayWeatherText.setText("白:" + weatherInfo.getDayWeatherName()
                    + " " + weatherInfo.getDayTemp() + "°C");
            this.fragment.nightWeatherText.setText("夜:"
                    + weatherInfo.getNightWeatherName() + " "
                    + weatherInfo.getNightTemp() + "°C");
            this.fragment.weatherLoaded = false;
        }
    }

    @Override
    public final Object doInBackground(final Object... params) {
        this.fragment.weatherLoaded = true;
        // params must be a String[] whose first element is the city. It is kept in cityName so
        // onSuccess can show it.
        this.cityName = ((String[]) params)[0];
        return this.fragment.netService.getWeather(cityName);
    }
}
