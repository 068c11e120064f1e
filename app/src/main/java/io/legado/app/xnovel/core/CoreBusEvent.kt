package io.legado.app.xnovel.core

/**
 * EventBus 事件，由 CoreBaseActivity / CoreBaseFragment 的 onBusEvent 接收
 */
class CoreBusEvent
