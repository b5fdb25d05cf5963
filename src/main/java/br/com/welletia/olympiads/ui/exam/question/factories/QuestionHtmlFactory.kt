/*
 * Builds the HTML pages that a WebView shows for exam questions, and the javascript: URL strings
 * that change those pages after they load. createQuestionHtml joins a shared style head, one
 * option div per option, a resolution block and a script of colour and text constants, then loads
 * question/question_controller.js. createOpenedQuestionHtml builds the free-text variant without
 * options and passes the typed answer through TextUtils.htmlEncode, while statement and option
 * bodies are inserted as raw HTML. Option divs get ids of the form op-<id>. The click handler
 * sends that id back through the JSInterface bridge, parseOptionId strips the prefix, and
 * createJsFunctionInvocationForOptions rebuilds the same id to target the option again.
 */
package br.com.welletia.olympiads.ui.exam.question.factories

import android.content.Context
import android.text.TextUtils
import android.webkit.JavascriptInterface

import br.com.welletia.olympiads.R
import br.com.welletia.olympiads.ui.models.PAnswerSheet
import br.com.welletia.olympiads.ui.models.question.PQuestion
import br.com.welletia.olympiads.ui.util.ColorHelper

/**
 * Holds no state of its own. The builders that take a Context resolve colours and strings from it
 * on every call, so nothing is cached between pages.
 */
object QuestionHtmlFactory {
    /**
     * Page-wide javascript: URLs to load into the WebView after a page is built. Each one calls a
     * no-argument function by name, so the page scripts must already define that function.
     */
    const val JS_ASK_IF_IS_READY = "javascript:requireIsJsReady()"
    const val JS_HIDE_RESOLUTION = "javascript:hideResolution()"
    const val JS_SHOW_CORRECT_RESOLUTION = "javascript:showCorrectResolution()"
    const val JS_SHOW_WRONG_RESOLUTION = "javascript:showWrongResolution()"
    const val JS_SHOW_GAVE_UP_RESOLUTION = "javascript:showGaveUpResolution()"
    const val JS_SHOW_CANCELLED_RESOLUTION = "javascript:showCancelledResolution()"

    /**
     * Names of page functions that take an option element id. Only
     * createJsFunctionInvocationForOptions uses them, mapping each QuestionOptionsActions value to
     * one of these names.
     */
    private const val JAVASCRIPT_ACTION_SHOW_CORRECT_OPTION = "showCorrectOption"
    private const val JAVASCRIPT_ACTION_SHOW_WRONG_OPTION = "showWrongOption"
    private const val JAVASCRIPT_ACTION_SHOW_GAVE_UP_OPTION = "showGaveUpOption"
    private const val JAVASCRIPT_ACTION_SHOW_SELECTED_OPTION = "showSelectedOption"
    private const val JAVASCRIPT_ACTION_SHOW_NORMAL_OPTION = "showNormalOption"
    private const val JAVASCRIPT_ACTION_SHOW_CANCELLED_OPTION = "showCancelledOption"

    //<editor-fold desc="Javascript functions interface">
    interface QuestionJsInterface {
        @JavascriptInterface
        fun onJavascriptReady()

        /**
         * Receives the clicked option's element id, such as op-42, which generateOptionDivHtml
         * built. parseOptionId turns it back into 42.
         */
        @JavascriptInterface
        fun onOptionSelected(optionId: String)

        companion object {
            // Must match the window.JSInterface reference in the onclick handler that
            // generateOptionDivHtml writes. The implementing object has to be registered on the
            // WebView under this exact name.
            const val JS_INTERFACE_NAME = "JSInterface"
        }
    }

    /**
     * Visual states an option can be switched to. Each state maps to one JavaScript function name
     * in createJsFunctionInvocationForOptions.
     */
    enum class QuestionOptionsActions {
        ACTION_SHOW_CORRECT,
        ACTION_SHOW_WRONG,
        ACTION_SHOW_GAVE_UP,
        ACTION_SHOW_SELECTED,
        ACTION_SHOW_NORMAL,
        ACTION_SHOW_CANCELLED
    }

    /**
     * Builds a javascript: URL that calls the function for the chosen state on one option element.
     * For example, ACTION_SHOW_WRONG with optionId 7 gives javascript:showWrongOption('op-7'). The
     * else branch covers ACTION_SHOW_NORMAL, the only enum value not listed explicitly.
     */
    fun createJsFunctionInvocationForOptions(
        action: QuestionOptionsActions,
        optionId: String
    ): String {
        return "javascript:${
            when (action) {
                QuestionOptionsActions.ACTION_SHOW_CORRECT ->
                    JAVASCRIPT_ACTION_SHOW_CORRECT_OPTION

                QuestionOptionsActions.ACTION_SHOW_WRONG ->
                    JAVASCRIPT_ACTION_SHOW_WRONG_OPTION

                QuestionOptionsActions.ACTION_SHOW_GAVE_UP ->
                    JAVASCRIPT_ACTION_SHOW_GAVE_UP_OPTION

                QuestionOptionsActions.ACTION_SHOW_SELECTED ->
                    JAVASCRIPT_ACTION_SHOW_SELECTED_OPTION

                QuestionOptionsActions.ACTION_SHOW_CANCELLED ->
                    JAVASCRIPT_ACTION_SHOW_CANCELLED_OPTION

                else -> JAVASCRIPT_ACTION_SHOW_NORMAL_OPTION
            }
        }('op-$optionId')"
    }
    //</editor-fold>

    /**
     * Create the html for a question with options
     */
    fun createQuestionHtml(
        question: PQuestion,
        answerSheet: PAnswerSheet?,
        context: Context
    ): String {
        // Colours are resolved from the app resources into hex strings and written below as global
        // JS constants, so the page scripts can use the theme colours.
        val cSectionBg = ColorHelper.getHexRGB(context, R.color.colorSectionBg)
        val cOptionSelected = ColorHelper.getHexRGB(context, R.color.colorOptionSelected)

        // Correct, wrong and gave-up states each come as a light and dark pair, exposed to the
        // page as, for example, correctColor and correctColorDark.
        val cOptionCorrect = ColorHelper.getHexRGB(context, R.color.colorOptionCorrect)
        val cOptionCorrectDark = ColorHelper.getHexRGB(context, R.color.colorOptionCorrectDark)

        val cOptionWrong = ColorHelper.getHexRGB(context, R.color.colorOptionWrong)
        val cOptionWrongDark = ColorHelper.getHexRGB(context, R.color.colorOptionWrongDark)

        // The gave-up pair takes colorSectionBg for its light shade and colorGaveUpDark for its
        // dark one.
        val cResOptionBg = ColorHelper.getHexRGB(context, R.color.colorSectionBg)
        val cResOptionBgDark = ColorHelper.getHexRGB(context, R.color.colorGaveUpDark)


        // trimMargin runs after interpolation, so it strips the leading blanks and '|' only on
        // lines that begin that way. Lines from inserted fragments without a margin are kept as
        // they are. The constants script comes before the question_controller.js tag, so those
        // globals already exist when that file runs.
        return """
            |<!DOCTYPE html>
            |<html lang="en">
            |${generateHeadHtml(context)}
            |<body>
            |    <div class="statementBody">${question.statementBody}</div>
            |    ${generateOptionsHtml(question.options, question.optionsStyle)}
            |    ${generateResolutionContent(answerSheet)}
            |    <script>
            |        const questionId = `${question.id}`
            |        /* Colors */
            |        const correctColor = `$cOptionCorrect`
            |        const correctColorDark = `$cOptionCorrectDark`
            |
            |        const wrongColor = `$cOptionWrong`
            |        const wrongColorDark = `$cOptionWrongDark`
            |
            |        const gaveUpColor = `$cResOptionBg`
            |        const gaveUpColorDark = `$cResOptionBgDark`
            |
            |        const selectionColor = `$cOptionSelected`
            |        const sectionColor = `$cSectionBg`
            |
            |        /* Texts */
            |        const correctTitle = `${context.getString(R.string.question_correct_option)}`
            |        const wrongTitle = `${context.getString(R.string.question_wrong_option)}`
            |        const gaveUpTitle = `${context.getString(R.string.question_gave_up)}`
            |
            |       /* Role */
            |        const mustShowComments = true
            |    </script>
            |
            |    <script src="question/question_controller.js"></script>
            |</body>
            |</html>
            """.trimMargin()
    }

    /**
     * Create the html for an opened question
     */
    fun createOpenedQuestionHtml(
        question: PQuestion,
        questionAnswer: String?,
        context: Context
    ): String = """
            |<!DOCTYPE html>
            |<html lang="en">
            |${generateHeadHtml(context)}
            |<body>
            |    <div class="statementBody">
            |        ${question.statementBody}
            |    </div>
            |    <div class="openedQuestionAnswerContainer"> 
            |        <div>
            |            <p><b>${context.getString(R.string.question_opened_answer_label)}</b><br></p>
            |        </div>
            |        <div class="answerContainer">
            |            ${TextUtils.htmlEncode(questionAnswer ?: "")}
            |        </div>
            |    </div>
            |
            |    <script>
            |        const questionId = `${question.id}`
            |    </script>
            |
            |    <script src="question/question_controller.js"></script>
            |</body>
            |</html>
            """.trimMargin()

    //<editor-fold desc="Htmls">
    private fun generateHeadHtml(context: Context): String {
        // Both head colours go straight into the CSS text, so the page background and the divider
        // lines follow the theme resources at build time.
        val cSectionBg = ColorHelper.getHexRGB(context, R.color.colorSectionBg)
        val cSectionBgDark = ColorHelper.getHexRGB(context, R.color.colorSectionBgDark)

        // Both question pages share this head. It defines the classes used by the option and
        // resolution fragments, such as option-container, p-removal, state-icon and the
        // resolution-* set.
        return """
            |<head>
            |    <meta charset="UTF-8">
            |    <meta name="viewport" content="width=device-width, initial-scale=1.0">
            |    <meta http-equiv="X-UA-Compatible" content="ie=edge">
            |    <style>
            |        body {
            |            background-color: $cSectionBg; /* sectionColor */
            |            box-sizing: 'border-box';
            |            padding: 0;
            |            margin: auto 0;
            |            font-size: 0.9em;
            |            font-family: 'Roboto', 'SF Pro Text', 'SF Display';
            |            text-align: justify;
            |            max-width: 100%;
            |        }
            |
            |        iframe {
            |           max-width: 100% !important;
            |        }
            |
            |        table {
            |            max-width: 100% !important;
            |            table-layout: fixed;
            |            display: table-row-group;
            |            vertical-align: middle;
            |        }
            |
            |        @media screen and (max-width: 500px) {
            |            table {
            |                font-size: calc(2.7vw);
            |            }
            |        }
            |
            |        @media screen and (min-width: 500px) {
            |            table {
            |                font-size: 0.9em;
            |            }
            |        }
            |
            |        table tr {
            |            display: table-row;
            |        }
            |
            |        a {
            |            word-break: break-all;
            |        }
            |
            |        table td, table th {
            |            border: 1px solid black;
            |            display: table-cell;
            |        }
            |
            |        img {
            |            max-width: 100%;
            |        }
            |
            |        .statementBody {
            |            padding: 16px;
            |            background-color: #fff;
            |        }
            |        
            |        .openedQuestionAnswerContainer {
            |            padding: 16px;
            |            background-color: #fff;
            |        }
            |        
            |        .answerContainer {
            |            padding: 4px;
            |            border-style: ridge;
            |            min-height: 16px;
            |            word-wrap: break-word;
            |        }
            |
            |        .divider {
            |            height: 1px;
            |            width: calc(100% - 32px);
            |            background-color: $cSectionBgDark; /* sectionColorDark */
            |            position: absolute;
            |            left: 16px;
            |            bottom: 0;
            |        }
            |
            |        .p-removal p {
            |            margin: 0 !important;
            |        }
            |
            |        .option-container {
            |            display: flex;
            |            position: relative;
            |            padding: 16px;
            |        }
            |
            |        .option-ordinal {
            |            font-weight: 500;
            |        }
            |
            |        .option-content {
            |            margin-left: 16px;
            |            width: 100%;
            |            max-width: 100%;
            |        }
            |
            |        .state-icon {
            |            min-width: 18px;
            |            width: 18px;
            |            height: 18px;
            |            margin-left: 16px;
            |        }
            |
            |        .resolution-container {
            |            position: relative;
            |        }
            |
            |        .resolution-bar {
            |            height: 5px;
            |            width: 100%;
            |        }
            |
            |        .resolution-title-container {
            |            padding-top: 16px;
            |            padding-bottom: 16px;
            |            display: flex;
            |        }
            |
            |        .state-title {
            |            font-weight: 500;
            |            margin-left: 16px;
            |        }
            |
            |        .resolution-content {
            |            padding: 0 16px 16px 16px;
            |        }
            |    </style>
            |</head>
            """.trimMargin()
    }

    /**
     * Returns an empty string when there are no options. The check matters because reduceRight
     * throws on an empty list. Otherwise each option is rendered with an ordinal based on its
     * index, and the divs are joined with a blank line between them. For example, three ALPHABETIC
     * options get the labels a, b and c. ROMAN options past the tenth and ALPHABETIC options past
     * the 26th get "--".
     */
    private fun generateOptionsHtml(
        options: List<PQuestion.Option>,
        optionsStyleType: PQuestion.OptionStyle
    ): String = if (options.isEmpty())
        ""
    else options.mapIndexed { i, op ->
        when (optionsStyleType) {
            // The index i is zero-based, and the OrdinalFactory helpers add the offset. Any style
            // other than ROMAN or ALPHABETIC falls to numeric labels such as 1. and 2.
            PQuestion.OptionStyle.ROMAN -> OrdinalFactory.romanOrdinals(i)
            PQuestion.OptionStyle.ALPHABETIC -> OrdinalFactory.alphabeticOrdinals(i)
            else -> OrdinalFactory.numericOrdinals(i)
        }.let { ordinal -> generateOptionDivHtml(op, ordinal) }
    }.reduceRight { o1, s -> """
                    ${o1}

                    ${s}
                """.trimIndent()
    }

    /**
     * The resolution block starts with display: block only for a CANCELLED status. Every other
     * status, and a null sheet, starts with display: none. The bar, icon and title elements are
     * written empty with ids, so the page scripts can address them, and the sheet's comments fill
     * the content div.
     */
    private fun generateResolutionContent(
        answerSheet: PAnswerSheet?
    ): String = """
        <div id="resolution" style="display: ${parseQuestionStatus(answerSheet?.status)}">
            <div id="resolution-bar" class="resolution-bar"></div>
            
            <div class="resolution-container">
                <div class="resolution-title-container">
                    <img id="resolution-icon" class="state-icon" />
                    <div id="resolution-title" class="state-title"></div>
                </div>
                <div id="resolution-content" class="resolution-content">
                    ${answerSheet?.comments}
                </div>
            </div>
        </div>
        """.trimIndent()

    /**
     * Maps the sheet status to a CSS display value. A null status counts the same as any status
     * that is not cancelled.
     */
    private fun parseQuestionStatus(status: PAnswerSheet.QuestionStatus?): String = when (status) {
        PAnswerSheet.QuestionStatus.CANCELLED -> "block"
        else -> "none"
    }

    /**
     * The element id is op- plus the option id. The onclick handler passes this.id to the bridge.
     * ${'$'} writes a literal $, so ${this.id} reaches the page as a JavaScript template literal
     * instead of a Kotlin template. A body starting with <p gets the p-removal class, which zeroes
     * paragraph margins inside the option. The state icon starts hidden.
     */
    private fun generateOptionDivHtml(
        questionOptionModel: PQuestion.Option,
        ordinal: String
    ): String = """
        <div id="op-${questionOptionModel.id}" class="option-container" onclick="window.JSInterface.onOptionSelected(`${'$'}{this.id}`)">
            <div class="option-ordinal">${ordinal}</div>
            <div class="option-content ${if (questionOptionModel.body.startsWith("<p")) " p-removal" else ""}">${questionOptionModel.body}</div>
            <img class="state-icon" style="display: none"/>
            <div class="divider"></div>
        </div>
        """.trimIndent()
    //</editor-fold>

    fun createQuestionNotSupportedHtml(examCover: String?, errorMessage: String): String {
        // Standalone page with its own minimal style: the cover image is centred at a quarter of
        // the width above a centred message. Both arguments are inserted as given, so a null
        // examCover yields src="null".
        return """
            |<!DOCTYPE html>
            |<html lang="en">
            |<head>
            |    <meta charset="UTF-8">
            |    <meta name="viewport" content="width=device-width, initial-scale=1.0">
            |    <meta http-equiv="X-UA-Compatible" content="ie=edge">
            |    <style>
            |        img {
            |            max-width: 25%;
            |            display: block;
            |            margin-left: auto;
            |            margin-right: auto;
            |        }
            |        .message {
            |            background-color: #fff;
            |            padding: 12px;
            |            text-align: center;
            |        }
            |    </style>
            |</head>
            |<body>
            |    <div>
            |        <div class="cover">
            |            <img src="$examCover"/>
            |        </div>
            |        <div class="message">
            |            $errorMessage
            |        </div>
            |    </div>
            |</body>
            |</html>
            """.trimMargin()
    }

    /**
     * Reverses the op- prefix added in generateOptionDivHtml, so op-42 becomes 42. Only the first
     * occurrence is removed, and a string without the prefix comes back unchanged.
     */
    fun parseOptionId(opId: String): String = opId.replaceFirst("op-", "")
}
