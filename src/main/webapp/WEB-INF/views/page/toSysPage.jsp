<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>任务监控</title></head>
<body>
<h1>任务监控</h1>
<%-- the job_monitor rows (status 1 idle, 0 running); /page/doSearchSys.do answers JSON {isOk, msg, result: {list,
     totalCount, ...}}, 10 rows a page, in the frame below --%>
<form method="post" action="${mvc}/page/doSearchSys.do" target="answer">
	<p>任务编码: <input type="text" name="code"/> 任务名称: <input type="text" name="name"/></p>
	<p>页码: <input type="text" name="cur_page" value="1"/> <input type="hidden" name="page_size" value="10"/>
		<button type="submit">查询</button></p>
</form>
<%-- sets every job back to idle (status 1) --%>
<form method="post" action="${mvc}/page/monitor/updateStatus.do" target="answer">
	<button type="submit">重置全部任务状态</button>
</form>
<form method="post" action="${mvc}/page/getJson.do" target="answer">
	<p>任务编码: <input type="text" name="code"/> 任务名称: <input type="text" name="name"/> <button type="submit">getJson</button></p>
</form>
<iframe name="answer" title="结果" width="100%" height="300"></iframe>
</body>
</html>
