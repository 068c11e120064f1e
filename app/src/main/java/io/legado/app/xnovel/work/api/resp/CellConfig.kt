/*
 * Holds a single integer, layoutManagerColumn, which is set when the object is built and can be
 * changed later.
 */
package io.legado.app.xnovel.work.api.resp

class CellConfig(var layoutManagerColumn: Int)
