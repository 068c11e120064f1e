/*
 * Wraps an ExchangeMallBean list, each item pairing coin with money, under data.
 */
package io.legado.app.xnovel.work.bean

class CircleWalletData(var data: ArrayList<ExchangeMallBean>)
