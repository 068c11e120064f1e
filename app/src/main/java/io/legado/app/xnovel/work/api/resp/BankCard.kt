/*
 * Holds one bank card record, with snake_case property names that mirror the JSON keys; money is
 * text while gold is a float.
 */
package io.legado.app.xnovel.work.api.resp

class BankCard {
    /**
     * id : 753
     * bank_id : 103
     * money : 0.00
     * status : 1
     * ctime : 2022-02-21 13:35:35
     * money_limit : 100
     * bank : 中国农业银行
     */
    var id = 0
    var uid = 0
    var bank_id = 0
    var short_card_no: String = ""
    var money: String = ""
    var phone: String = ""
    var status = 0
    var ctime: String = ""
    /**
     * When the JSON omits it, money_limit defaults to 100, while the other numbers default to
     * zero.
     */
    var money_limit = 100
    var bank: String = ""
    var bank_address: String = ""
    var bank_card_user: String = ""
    var bank_card_no: String = ""
    var gold=0f

}
