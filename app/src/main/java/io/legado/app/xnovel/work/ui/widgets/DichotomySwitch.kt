/*
 * A two-option toggle built from an inflated RadioGroup of two RadioButtons, used to pick a left
 * or right side and, by default, to switch the app's book type between novel and comic. The
 * constructors given an AttributeSet read styled attributes into the attr fields first; the
 * one-argument constructor keeps the field defaults. initView then applies them. Each check change
 * runs checkedCallBack, which updates currentSelected, recolors text and backgrounds, and calls
 * selectedAction to set the book type and notify switchListener. The color setters store a color
 * and redraw at once.
 */
package io.legado.app.xnovel.work.ui.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.core.content.res.ResourcesCompat

import io.legado.app.App
import io.legado.app.R
import io.legado.app.databinding.BookTypeSwitchLayoutBinding
import io.legado.app.utils.dp
import io.legado.app.xnovel.work.ui.widgets.DichotomySwitch.Selected.LEFT
import io.legado.app.xnovel.work.ui.widgets.DichotomySwitch.Selected.RIGHT

class DichotomySwitch : FrameLayout {

    private lateinit var binding: BookTypeSwitchLayoutBinding
    var switchListener: DichotomySwitchListener? = null
    /**
     * Initial side from the styleable; read once, by initView, to seed currentSelected.
     */
    private var attrSelector: Selected = LEFT

    private var attributesBorderColor =
        ResourcesCompat.getColor(resources, R.color.md_light_blue_3991F2, null)

    private var attrSelectTextColor =
        ResourcesCompat.getColor(resources, R.color.md_light_blue_3991F2, null)

    private var attrUnSelectTextColor =
        ResourcesCompat.getColor(resources, R.color.white, null)

    private var attrSelectedBackgroundColor =
        ResourcesCompat.getColor(resources, R.color.white, null)

    private var attrUnSelectedBackgroundColor =
        ResourcesCompat.getColor(resources, R.color.md_light_blue_3991F2, null)

    /**
     * dp already gives pixels; setBorder truncates this Float to whole pixels for the stroke and
     * padding.
     */
    private var attrBorderWidth = 2f.dp

    private var attributesCornersRadius = 2f.dp

    private var attrTextSize = 14f.dp

    enum class Selected { LEFT, RIGHT }

    /**
     * checkedCallBack updates this on every check change. Assigning it directly changes no view,
     * so use setButtonSelected to move the selection.
     */
    var currentSelected: Selected = LEFT

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // getValue recycles the array, so it must not be read after this call.
        val array = context.obtainStyledAttributes(attrs, R.styleable.DichotomySwitch)
        getValue(array)
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.DichotomySwitch)
        getValue(array)
        initView()
    }


    /**
     * initialize other options.
     */
    private fun initView() {

        // init current selected
        currentSelected = attrSelector

        // init view.
        val inflater: LayoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
        binding = BookTypeSwitchLayoutBinding.inflate(inflater, this)

        // set text size.
        binding.rbLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, attrTextSize.toFloat())
        // attrTextSize is already in pixels, so a scaled unit would convert it a second time.
        binding.rbRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, attrTextSize.toFloat())

        // set view stauts
        setButtonSelected(currentSelected)

        // set checked change listener.
        binding.toggle.setOnCheckedChangeListener(checkedCallBack)
        // The selection is checked before checkedCallBack is attached, so setup never runs
        // selectedAction or changes the app book type. The colors that callback would apply are
        // set here instead.
        setBorder(attrBorderWidth, attributesCornersRadius, attributesBorderColor)
        setSelectedTextColor(currentSelected)
        refreshBackground(currentSelected)
    }


    /**
     * init view's attributes.
     * Indices follow the attribute order of the DichotomySwitch styleable.
     */
    private fun getValue(typedArray: TypedArray) {
        // By enum order, 0 is LEFT and 1 is RIGHT; any other stored value is outside values() and
        // throws.
        attrSelector = Selected.values()[typedArray.getInt(5, 0)]
        // The two-argument getColor needs API 23; older versions use the one-argument form with
        // the same fallbacks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            attrUnSelectTextColor = typedArray.getColor(
                8,
                resources.getColor(R.color.white, null)
            )
            attrSelectTextColor = typedArray.getColor(
                6,
                resources.getColor(R.color.md_light_blue_3991F2, null)
            )
        } else {
            attrUnSelectTextColor = typedArray.getColor(
                8,
                resources.getColor(R.color.white)
            )
            attrSelectTextColor = typedArray.getColor(
                6,
                resources.getColor(R.color.md_light_blue_3991F2)
            )
        }
        attributesBorderColor = typedArray.getColor(
            2,
            ResourcesCompat.getColor(resources, R.color.md_light_blue_3991F2, null)
        )

        // The fallback matches the 14f.dp field default, so an unset text size keeps the default.
        attrTextSize = typedArray.getDimension(7, 14f.dp)

        attrSelectedBackgroundColor = typedArray.getColor(
            0,
            ResourcesCompat.getColor(resources, R.color.white, null)
        )
        attrUnSelectedBackgroundColor = typedArray.getColor(
            1,
            ResourcesCompat.getColor(resources, R.color.md_light_blue_3991F2, null)
        )
        // getDimension returns pixels, and the fallbacks equal the field defaults, so an unset
        // width or radius stays unchanged.
        attrBorderWidth =
            typedArray.getDimension(3, 2f.dp)
        attributesCornersRadius =
            typedArray.getDimension(4, 2f.dp)
        typedArray.recycle()
    }


    /**
     * set the switch selected.
     * @param selected Selected
     */
    fun setButtonSelected(selected: Selected) {
        // RadioGroup.check ignores an id that is already checked, so reselecting the current side
        // fires no callback.
        if (selected == LEFT) {
            binding.toggle.check(R.id.rb_left)
        } else {
            binding.toggle.check(R.id.rb_right)
        }
    }

    fun setSelected(type: App.AppBookType) {
        // Other book types leave the selection unchanged. A change fires checkedCallBack, so the
        // default selectedAction writes this same type back to App.
        if (type == App.AppBookType.NOVEL_BOOK) {
            setButtonSelected(LEFT)
        } else if (type == App.AppBookType.COMIC_BOOK) {
            setButtonSelected(RIGHT)
        }
    }


    /**
     * Get RadioButton checked status
     */
    fun getSelected(): Selected {
        return currentSelected
    }

    /**
     * Get RadioButton unchecked status
     */
    fun getUnSelected(): Selected {
        return if (currentSelected == LEFT) RIGHT else LEFT
    }

    fun setBorder(
        width: Float = attrBorderWidth,
        radius: Float = attributesCornersRadius,
        borderColors: Int = attributesBorderColor
    ) {
        val background = binding.toggle.background
        // The toggle's background must be a GradientDrawable or the cast throws; it is changed in
        // place.
        val gradientDrawable: GradientDrawable = (background as GradientDrawable).apply {
            shape = GradientDrawable.RECTANGLE
            setStroke(width.toInt(), borderColors)
        }
        // Padding matches the truncated stroke width so the buttons sit inside the border.
        // Example: width 2.6 gives a 2 px stroke and 2 px padding.
        binding.toggle.setPadding(width.toInt(), width.toInt(), width.toInt(), width.toInt())
        gradientDrawable.cornerRadius = radius
        gradientDrawable.setColor(attributesBorderColor)
        binding.toggle.setBackground(gradientDrawable)
    }

    fun setSelectedTextColor(selected: Selected) {
        if (selected == LEFT) {
            binding.rbLeft.setTextColor(attrSelectTextColor)
            binding.rbRight.setTextColor(attrUnSelectTextColor)
        } else {
            binding.rbLeft.setTextColor(attrUnSelectTextColor)
            binding.rbRight.setTextColor(attrSelectTextColor)
        }
    }

    fun setSelectedBackgroundColor(colorInt: Int) {
        attrSelectedBackgroundColor = colorInt
        refreshBackground(currentSelected)
    }

    fun setUnSelectedBackgroundColor(colorInt: Int) {
        attrUnSelectedBackgroundColor = colorInt
        refreshBackground(currentSelected)
    }

    fun setSelectTextColor(selectedColorInt: Int) {
        attrSelectTextColor = selectedColorInt
        setSelectedTextColor(currentSelected)
    }

    fun setUnSelectTextColor(unSelectColorInt: Int) {
        attrUnSelectTextColor = unSelectColorInt
        setSelectedTextColor(currentSelected)
    }

    fun refreshBackground(selected: Selected) {
        // Two separate calls give each button its own StateListDrawable, and each button picks a
        // look from its own checked state.
        binding.rbLeft.setBackground(getRadioButtonBackground(selected))
        binding.rbRight.setBackground(getRadioButtonBackground(selected))
    }

    private fun getRadioButtonBackground(
        selected: Selected,
        selectedColor: Int = attrSelectedBackgroundColor,
        unSelectedColor: Int = attrUnSelectedBackgroundColor
    ): StateListDrawable {
        val newBackground = StateListDrawable()
        // Radii run top-left, top-right, bottom-right, bottom-left, so this shape rounds only the
        // left corners, and the next shape rounds only the right ones.
        val selectedBackground = GradientDrawable().apply {
            setCornerRadii(
                floatArrayOf(
                    attributesCornersRadius, attributesCornersRadius,
                    0f, 0f,
                    0f, 0f,
                    attributesCornersRadius, attributesCornersRadius
                )
            )
        }
        val unselectedBackground = GradientDrawable().apply {
            setCornerRadii(
                floatArrayOf(

                    0f, 0f,
                    attributesCornersRadius, attributesCornersRadius,
                    attributesCornersRadius, attributesCornersRadius,

                    0f, 0f
                )
            )
        }
        // Example with LEFT: the checked left button gets the left-rounded shape in selectedColor,
        // and the unchecked right button gets the right-rounded shape in unSelectedColor. With
        // RIGHT, the checked right button gets the right-rounded shape in selectedColor. Checked
        // and unchecked exclude each other, so the order of addState calls does not matter.
        if (selected == LEFT) {
            selectedBackground.setColor(selectedColor)
            unselectedBackground.setColor(unSelectedColor)
            newBackground.addState(
                intArrayOf(android.R.attr.state_checked),
                selectedBackground
            )
            newBackground.addState(
                intArrayOf(-android.R.attr.state_checked),
                unselectedBackground
            )
        } else {
            unselectedBackground.setColor(selectedColor)
            selectedBackground.setColor(unSelectedColor)
            newBackground.addState(
                intArrayOf(-android.R.attr.state_checked),
                selectedBackground
            )
            newBackground.addState(
                intArrayOf(android.R.attr.state_checked),
                unselectedBackground
            )
        }
        return newBackground
    }


    /**
     * change listener.
     */
    var selectedAction: (Selected, RadioGroup, Int) -> Unit =
        { dichotomySwitch, group, id ->
            if (dichotomySwitch == LEFT) {
                // LEFT maps to novel and RIGHT to comic. A replacement lambda drops this App
                // update and the listener call unless it repeats them.
                App.setAppBookType(App.AppBookType.NOVEL_BOOK)
            } else {
                App.setAppBookType(App.AppBookType.COMIC_BOOK)
            }
            switchListener?.dichotomySwitchListener(currentSelected)
        }

    private val checkedCallBack = RadioGroup.OnCheckedChangeListener { group, id ->
        val radioButton = group.findViewById<RadioButton>(id)
        // The side comes from the checked button's position, so rb_left must be the first child.
        // Index 0 gives LEFT. Anything else gives RIGHT, including -1 when no child has the id.
        val selected: Selected =
            if (group.indexOfChild(radioButton) == 0) LEFT else RIGHT
        currentSelected = selected
        setSelectedTextColor(currentSelected)
        refreshBackground(currentSelected)
        // The third argument is this switch's own view id, not the checked button's id.
        selectedAction(currentSelected, group, getId())
    }


    fun setDichotomySwitchListener(listener: DichotomySwitchListener) {
        switchListener = listener
    }

    interface DichotomySwitchListener {
        fun dichotomySwitchListener(selected: Selected)
    }
}
