/*
 * Application class with an empty body; its behaviour is inherited from BaseApplication.
 */
package com.obbevel.taponphone;

import app.di.BaseApplication;

public final class HiltApplication extends BaseApplication { }
