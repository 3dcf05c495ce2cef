package biz.obretia.fenvelor.modules.imageeditor

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.listeners.ClickDispatcher
import app.prefs.AppUtils
import app.ui.BaseActivity
import app.ui.ViewClickListener
import app.ui.binding.AppBarBinding
import app.ui.binding.FormBinding
import app.ui.fragments.SecondaryClickHandler
import biz.obretia.fenvelor.R
import com.bumptech.glide.Glide
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import imageeditor.ImageEditorTouchListener
import ui.widgets.DrawingView
import java.io.File
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * Small image editor: shows the image given in [EXTRA_IMAGE_URI], lets the user place a text
 * (drag, pinch to scale, twist to rotate, drop on the bin to clear it) and draw over it in a chosen
 * colour. Done renders the edited picture into a JPEG in the image cache and returns its path as
 * the result's data; back asks before discarding.
 */
@AndroidEntryPoint
class ImageEditorActivity : BaseActivity() {

    lateinit var binding: FormBinding

    /** The image given by the caller, returned unchanged when there is nothing to render. */
    var imageUri: String? = null
    var inputUri: Uri? = null

    @JvmField
    var drawingView: DrawingView? = null
    @JvmField
    var textColor: Int = Color.WHITE
    val drawingColor: Int get() = textColor

    // Gesture state of the text overlay, driven by ImageEditorTouchListener.
    @JvmField
    val dragMode = 1
    @JvmField
    val zoomMode = 2
    @JvmField
    var touchMode = 0
    @JvmField
    var ignoreTouches = false
    @JvmField
    var dragOffsetX = 0f
    @JvmField
    var dragOffsetY = 0f
    @JvmField
    val lastTouchPoint = PointF()
    @JvmField
    val midPoint = PointF()
    @JvmField
    var pinchDistance = 1f
    @JvmField
    var pointerCoords: FloatArray? = null
    @JvmField
    var startAngle = 0f
    @JvmField
    var currentAngle = 0f
    @JvmField
    val deleteBounds = Rect()
    @JvmField
    var deleteHighlighted = false
    @JvmField
    var deleteHintText: View? = null
    @JvmField
    val viewCache: MutableMap<Int, View> = HashMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupTheme()
        setContentView(R.layout.image_editor)
        val root = findViewById<RelativeLayout>(R.id.mediaContainer)!!.parent as RelativeLayout
        val topLayout = findViewById<LinearLayout>(R.id.topLayout)!!
        binding = FormBinding(
            root,
            findViewById(R.id.bottomLayout)!!,
            findViewById(R.id.closeOption)!!,
            findViewById(R.id.drawOption)!!,
            findViewById(R.id.deleteOption)!!,
            findViewById(R.id.doneButton)!!,
            findViewById(R.id.drawingOptions)!!,
            findViewById(R.id.colorOption)!!,
            findViewById(R.id.mediaContainer)!!,
            findViewById(R.id.messageEd)!!,
            AppBarBinding(topLayout, findViewById(R.id.closeOption)!!, null, 0),
            topLayout
        )

        imageUri = intent.getStringExtra(EXTRA_IMAGE_URI)
        // A plain file path has no scheme, so it becomes a file URI that the image loader reads.
        inputUri = imageUri?.takeIf { it.isNotEmpty() }?.let { if (it.startsWith("/")) Uri.fromFile(File(it)) else Uri.parse(it) }
        val image = findViewById<ImageView>(R.id.editorImage)!!
        if (inputUri != null) {
            Glide.with(this).load(inputUri).into(image)
        }

        // The drawing layer sits between the image and the text, so both are rendered on Done.
        val drawing = DrawingView(this)
        drawing.setDrawColor(textColor)
        drawing.setDrawingEnabled(false)
        binding.sectionLayout.addView(
            drawing, 1,
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        drawingView = drawing

        binding.inputField.setTextColor(textColor)
        binding.inputField.setOnTouchListener(ImageEditorTouchListener(this))
        deleteHintText = binding.iconThree

        binding.iconOne.setOnClickListener { confirmExit() }
        binding.iconTwo.setOnClickListener { startDrawing() }
        binding.iconFour.setOnClickListener(ClickDispatcher(this, 1))
        findViewById<View>(R.id.drawingDone)!!.setOnClickListener(SecondaryClickHandler(this, 2))
        binding.submitButton.setOnClickListener(ViewClickListener(this, 2))

        val bottomLayout = binding.header
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, windowInsets ->
            // Only system-bar insets are used; padding is set, not added, so repeated dispatches
            // do not accumulate.
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val fabMargin = resources.getDimensionPixelOffset(R.dimen.fab_margin)
            topLayout.setPadding(topLayout.paddingLeft, systemBars.top, topLayout.paddingRight, topLayout.paddingBottom)
            bottomLayout.setPadding(
                bottomLayout.paddingLeft, bottomLayout.paddingTop, bottomLayout.paddingRight,
                systemBars.bottom + fabMargin
            )
            // The delete icon's top margin and the drawing options' top padding follow the top inset.
            AppUtils.setMargins(binding.iconThree, systemBars.top, null, null, null)
            val drawingOptions = binding.footer
            drawingOptions.setPadding(
                drawingOptions.paddingLeft, systemBars.top, drawingOptions.paddingRight, drawingOptions.paddingBottom
            )
            WindowInsetsCompat.CONSUMED
        }
    }

    override fun onBackPressed() {
        if (drawingView?.getDrawingEnabled() == true) {
            onDoneClick()
        } else {
            confirmExit()
        }
    }

    /** Drawing mode: the text can't be moved, the drawing options replace the top bar. */
    fun startDrawing() {
        AppUtils.hideSoftInput(this, binding.inputField)
        drawingView?.setDrawColor(textColor)
        drawingView?.setDrawingEnabled(true)
        AppUtils.hide(binding.bottomBar)
        AppUtils.show(binding.footer)
    }

    /** Ends drawing mode; what was drawn stays. */
    fun onDoneClick() {
        drawingView?.setDrawingEnabled(false)
        AppUtils.hide(binding.footer)
        AppUtils.show(binding.bottomBar)
    }

    private fun confirmExit() {
        MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog_rounded)
            .setMessage(R.string.exit)
            .setPositiveButton(R.string.yes) { dialog: DialogInterface, _ -> FinishActivityAction(this).invoke(dialog) }
            .setNegativeButton(R.string.no) { dialog: DialogInterface, _ -> DialogDismissAction.instance.invoke(dialog) }
            .show()
    }

    /** Distance between the first two pointers. */
    fun spacing(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt(x * x + y * y)
    }

    /** Angle, in degrees, of the line through the first two pointers. */
    fun angle(event: MotionEvent): Float {
        val dx = (event.getX(0) - event.getX(1)).toDouble()
        val dy = (event.getY(0) - event.getY(1)).toDouble()
        return Math.toDegrees(atan2(dy, dx)).toFloat()
    }

    /** Takes the bin's highlight away again. */
    fun resetDeleteState() {
        deleteHighlighted = false
        binding.iconThree.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
    }

    companion object {
        const val DEFAULT_FLAG = 0
        const val editorFlags = 0

        /** String extra: the image to edit (file path or content URI). */
        const val EXTRA_IMAGE_URI = "image_uri"
    }
}
