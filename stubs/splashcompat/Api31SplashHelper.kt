// Short name for the SDK 31+ splash screen; core-splashscreen picks the platform one itself.
package splashcompat

import android.app.Activity
import splash.LegacySplashHelper

class Api31SplashHelper(activity: Activity) : LegacySplashHelper(activity)
