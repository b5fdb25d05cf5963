/*
 * Controller of the question page that QuestionHtmlFactory writes. The Kotlin side calls the
 * functions below through "javascript:" URLs once this script has reported itself ready through
 * JSInterface.onJavascriptReady(). Options are the divs "op-<id>" (an img.state-icon and a
 * .divider inside); the resolution block is #resolution. Colours and titles come from the
 * constants the page declares before loading this script (absent on the essay-question page).
 */

function pageValue(read, fallback) {
    try {
        return read();
    } catch (e) {
        return fallback;
    }
}

var colors = {
    correct: pageValue(function () { return correctColor; }, '#C8E6C9'),
    correctDark: pageValue(function () { return correctColorDark; }, '#2E7D32'),
    wrong: pageValue(function () { return wrongColor; }, '#FFCDD2'),
    wrongDark: pageValue(function () { return wrongColorDark; }, '#C62828'),
    gaveUp: pageValue(function () { return gaveUpColor; }, '#F5F5F5'),
    gaveUpDark: pageValue(function () { return gaveUpColorDark; }, '#F9A825'),
    selection: pageValue(function () { return selectionColor; }, '#BBDEFB'),
    cancelledDark: '#616161'
};

var titles = {
    correct: pageValue(function () { return correctTitle; }, ''),
    wrong: pageValue(function () { return wrongTitle; }, ''),
    gaveUp: pageValue(function () { return gaveUpTitle; }, '')
};

var showComments = pageValue(function () { return mustShowComments; }, false);

/** The state icon: one filled circle in the state's colour. */
function stateIconSource(color) {
    return 'data:image/svg+xml;charset=utf-8,' + encodeURIComponent(
        '<svg xmlns="http://www.w3.org/2000/svg" width="18" height="18">' +
        '<circle cx="9" cy="9" r="8" fill="' + color + '"/></svg>');
}

function styleOption(optionId, background, mark) {
    var option = document.getElementById(optionId);
    if (!option) {
        return;
    }
    option.style.backgroundColor = background;
    option.style.boxShadow = mark ? 'inset 5px 0 0 ' + mark : '';
    option.style.textDecoration = '';
    var icon = option.querySelector('img.state-icon');
    if (icon) {
        if (mark) {
            icon.src = stateIconSource(mark);
            icon.style.display = 'block';
        } else {
            icon.removeAttribute('src');
            icon.style.display = 'none';
        }
    }
}

function showResolution(color, title) {
    var resolution = document.getElementById('resolution');
    if (!resolution) {
        return;
    }
    document.getElementById('resolution-bar').style.backgroundColor = color;
    var icon = document.getElementById('resolution-icon');
    icon.src = stateIconSource(color);
    icon.style.display = 'block';
    document.getElementById('resolution-title').textContent = title;
    resolution.style.display = 'block';
}

/* Resolution block */

function hideResolution() {
    var resolution = document.getElementById('resolution');
    if (resolution) {
        resolution.style.display = 'none';
    }
}

function showCorrectResolution() {
    showResolution(colors.correctDark, titles.correct);
}

function showWrongResolution() {
    showResolution(colors.wrongDark, titles.wrong);
}

function showGaveUpResolution() {
    showResolution(colors.gaveUpDark, titles.gaveUp);
}

function showCancelledResolution() {
    showResolution(colors.cancelledDark, '');
}

/* Options */

function showNormalOption(optionId) {
    styleOption(optionId, '', null);
}

function showSelectedOption(optionId) {
    styleOption(optionId, colors.selection, null);
}

function showCorrectOption(optionId) {
    styleOption(optionId, colors.correct, colors.correctDark);
    if (showComments) {
        showCorrectResolution();
    }
}

function showWrongOption(optionId) {
    styleOption(optionId, colors.wrong, colors.wrongDark);
    if (showComments) {
        showWrongResolution();
    }
}

/** The right answer of a question left unanswered or answered wrong. */
function showGaveUpOption(optionId) {
    styleOption(optionId, colors.gaveUp, colors.gaveUpDark);
    if (showComments) {
        showGaveUpResolution();
    }
}

/** A cancelled question: the user's answer, if any, is struck through. */
function showCancelledOption(optionId) {
    styleOption(optionId, colors.selection, colors.cancelledDark);
    var option = document.getElementById(optionId);
    if (option) {
        option.style.textDecoration = 'line-through';
    }
    showCancelledResolution();
}

/* Readiness */

function requireIsJsReady() {
    if (window.JSInterface) {
        window.JSInterface.onJavascriptReady();
    }
}

if (document.readyState === 'loading') {
    document.addEventListener('DOMContentLoaded', requireIsJsReady);
} else {
    requireIsJsReady();
}
