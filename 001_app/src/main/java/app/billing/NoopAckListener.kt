package app.billing

import f.c.a.a.b
import f.c.a.a.p_2

/**
 * Discards the acknowledgement result, so failures are neither retried nor reported.
 */
object NoopAckListener : b {
    override fun a(result: p_2) {}
}
