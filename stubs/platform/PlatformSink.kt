// Stand-in for the Compose UI platform object that app.result.CoroutineBlock kind 17 collects a
// flow into (library code; the collector is the gk.l_2 stand-in).
package platform

interface PlatformSink
