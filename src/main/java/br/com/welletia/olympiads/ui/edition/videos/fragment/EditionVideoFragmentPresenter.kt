/*
 * Turns a video entry's raw content into a complete HTML page and hands it to the attached view.
 * onVideoRequired wraps the content in a statementBody div under a fixed head of viewport and
 * style rules, then calls view.showVideo within the same call. The fragment calls attachView
 * before onVideoRequired, and this method relies on that order because it reaches the view through
 * the inherited view property.
 */
package br.com.welletia.olympiads.ui.edition.videos.fragment

import br.com.welletia.olympiads.ui.base.presenter.BasePresenter

class EditionVideoFragmentPresenter : BasePresenter<EditionVideoFragmentContract.View>(),
        EditionVideoFragmentContract.Presenter {

    override fun onVideoRequired(content: String?) {

        // Null content leads to no call to the view, so the page's WebView stays empty.
        content?.let {
            view.showVideo(createVideoViewerHtml(content))
        }

    }

    private fun createVideoViewerHtml(content: String): String {
        // trimMargin removes the indentation up to each leading pipe. The interpolated head lines
        // carry no pipe, so they are kept exactly as generateHeadHtml returns them.
        return """
            |<!DOCTYPE html>
            |<html lang="en">
            |${generateHeadHtml()}
            |<body>
            |    <div class="statementBody">${content}</div>
            |</body>
            |</html>
            """.trimMargin()
    }

    /**
     * Iframes are capped at full width so embedded players fit the screen. Below 500px, table text
     * scales with the viewport: 2.7vw on a 360px-wide screen gives about 9.7px.
     */
    private fun generateHeadHtml(): String {
        return """<head>
    <meta charset="UTF-8">
    <meta name="viewport" content="width=device-width, initial-scale=1.0">
    <meta http-equiv="X-UA-Compatible" content="ie=edge">
    <style>
        body {
            box-sizing: 'border-box';
            padding: 0;
            margin: auto 0;
            font-size: 0.9em;
            font-family: 'Roboto', 'SF Pro Text', 'SF Display';
            text-align: justify;
            max-width: 100%;
        }

        iframe {
           max-width: 100% !important;
        }

        @media screen and (max-width: 500px) {
            table {
                font-size: calc(2.7vw);
            }
        }

        @media screen and (min-width: 500px) {
            table {
                font-size: 0.9em;
            }
        }

        .statementBody {
            padding: 16px;
            background-color: #fff;
        }

        .divider {
            height: 1px;
            width: calc(100% - 32px);
            position: absolute;
            left: 16px;
            bottom: 0;
        }
    </style>
</head>"""
    }

}
