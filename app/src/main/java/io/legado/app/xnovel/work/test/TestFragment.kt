/*
 * A fragment that builds its binding by inflating the test layout with its own layoutInflater and
 * adds no behavior, because initView is empty.
 */
package io.legado.app.xnovel.work.test

import io.legado.app.databinding.NovelTestTestfragmentBinding
import io.legado.app.xnovel.core.CoreBaseFragment

class TestFragment: CoreBaseFragment<NovelTestTestfragmentBinding>() {
    override fun initBinding(): NovelTestTestfragmentBinding {
        val binding = NovelTestTestfragmentBinding.inflate(
            layoutInflater
        )
        return binding
    }
    override fun initView() {}
}
