// Shared by the homework report pages. The app hands each page the API base URL (with its token)
// and the ids; the page reads the API with XMLHttpRequest and writes what it gets into #report.

function api(url, method, params, done) {
    var q = url + '&method=' + method;
    for (var k in params) {
        q += '&' + k + '=' + encodeURIComponent(params[k]);
    }
    var xhr = new XMLHttpRequest();
    xhr.onreadystatechange = function () {
        if (xhr.readyState != 4) {
            return;
        }
        var reply = null;
        try {
            reply = JSON.parse(xhr.responseText);
        } catch (e) {
        }
        if (xhr.status != 200 || !reply || reply.statusCode != 0) {
            show('<p>' + esc(reply && reply.statusMsg ? reply.statusMsg : '报告加载失败') + '</p>');
        } else {
            done(reply.result);
        }
    };
    xhr.open('GET', q, true);
    xhr.send();
}

function esc(text) {
    return String(text == null ? '' : text).replace(/&/g, '&amp;').replace(/</g, '&lt;').replace(/>/g, '&gt;');
}

function show(html) {
    document.getElementById('report').innerHTML = html;
}

function names(title, people) {
    var list = [];
    for (var i = 0; i < people.length; i++) {
        list.push(esc(people[i].userName != null ? people[i].userName : people[i]));
    }
    return '<h3>' + esc(title) + ' (' + people.length + ')</h3><p>' + (list.join('、') || '-') + '</p>';
}

// Who handed in on time, late or not at all, and how the hand-ins were graded.
function commitState(url, classId, homeworkId, done) {
    api(url, 'homeworkex.commitstate', {homeworkId: homeworkId, classId: classId, withAvatar: false}, function (r) {
        var s = r.statistic;
        done('<table><tr><td>优秀</td><td>' + s.greatCount + '</td></tr><tr><td>良好</td><td>' + s.goodCount
            + '</td></tr><tr><td>合格</td><td>' + s.qualifiedCount + '</td></tr><tr><td>待合格</td><td>'
            + s.unqualifiedCount + '</td></tr><tr><td>未批改</td><td>' + s.unAppraiseCount + '</td></tr></table>'
            + names('准时提交', r.commitInTime) + names('延迟提交', r.delayCommit) + names('未提交', r.unCommit));
    });
}

// Each question of an answer card with its error rate; a tap on a question calls open(index).
function questionTable(url, classId, homeworkId, deadTime, open) {
    api(url, 'homeworkex.report.overview', {homeworkId: homeworkId, classId: classId}, function (r) {
        var html = '<h2>' + esc(r.title) + '</h2>' + (deadTime ? '<p>截止时间: ' + esc(deadTime) + '</p>' : '')
            + '<p>已提交:' + r.commitCount + '/' + r.stuCount + '人,延迟提交:' + r.delayCommitCount + '人</p>'
            + '<table><tr><th>题号</th><th>作答人数</th><th>答对人数</th><th>错误率</th></tr>';
        for (var i = 0; i < r.questions.length; i++) {
            var q = r.questions[i];
            html += '<tr onclick="' + open + '(\'' + q.index + '\')"><td>' + esc(q.number) + '</td><td>' + q.answered
                + '</td><td>' + q.right + '</td><td>' + q.errorRate + '%</td></tr>';
        }
        show(html + '</table>');
    });
}
