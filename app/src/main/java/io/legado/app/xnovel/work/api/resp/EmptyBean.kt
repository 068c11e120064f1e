/*
 * A class with no members, so its instances carry no data.
 */
package io.legado.app.xnovel.work.api.resp

class EmptyBean {

}
