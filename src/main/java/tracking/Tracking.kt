package tracking

typealias TrackedActionRunner = app.trying.MemoryBridge
typealias LaunchPreferences = app.logging2.FirstRunTracker
typealias Analytics = O2.Analytics
