/*
 * In-app (code 1) and subscription (code 0) product kinds, with a mutable code.
 */
package app.billing

enum class ProductType(@JvmField var code: Int) {
    IAP(1), SUB(0);
}
