package requests

typealias ConsentRequestParams = com.google.android.ump.ConsentRequestParameters
