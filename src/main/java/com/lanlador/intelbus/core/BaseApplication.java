package com.lanlador.intelbus.core;

import android.app.Application;

/**
 * The application base: the app's own Application sets up AppEnvService in onCreate.
 */
public class BaseApplication extends Application {
}
