// Stand-in for the User Messaging Platform's ConsentRequestParameters (not served here): carries nothing.
package com.google.android.ump

open class ConsentRequestParameters
