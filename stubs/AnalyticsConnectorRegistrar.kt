// Stand-in for Firebase's analytics connector registrar: no analytics service runs here, so the
// connector it gives is a plain object that keeps the component container.
package com.google.firebase.analytics.connector.internal

class AnalyticsConnectorRegistrar {
    class Connector(@JvmField val container: i6.d_2)

    companion object {
        @JvmStatic
        fun `_lambda$getComponents$0`(container: i6.d_2): Any = Connector(container)
    }
}
