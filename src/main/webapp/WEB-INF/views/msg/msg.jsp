<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>短信模板</title></head>
<body>
<h1>短信模板</h1>
<%-- /page/doSearchMsg.do answers JSON {isOk, msg, result: {list, totalCount, ...}}, 10 rows a page, in the frame
     below; status 1 in use, -1 deleted --%>
<form method="post" action="${mvc}/page/doSearchMsg.do" target="answer">
	<p>模板编码: <input type="text" name="code"/> 模板名称: <input type="text" name="name"/>
		状态: <select name="status"><option value="">全部</option><option value="1">正常</option><option value="-1">已删除</option></select></p>
	<p>页码: <input type="text" name="cur_page" value="1"/> <input type="hidden" name="page_size" value="10"/>
		<button type="submit">查询</button></p>
</form>
<iframe name="answer" title="结果" width="100%" height="300"></iframe>

<p><a href="${mvc}/page/toEditMsgTemplatePage.do">新增模板</a></p>
<form method="get" action="${mvc}/page/toEditMsgTemplatePage.do">
	<p>模板ID: <input type="text" name="id"/> <button type="submit">修改</button></p>
</form>
<%-- /page/delMsg.do sets status -1; JSON {isOk, msg} in the frame above --%>
<form method="post" action="${mvc}/page/delMsg.do" target="answer">
	<p>模板ID: <input type="text" name="id"/> <button type="submit">删除</button></p>
</form>

<h2>按钮权限 (DATA_BTN)</h2>
<ul>
<c:forEach items="${DATA_BTN}" var="b">
	<li><c:out value="${b.key}"/>: <c:out value="${b.value}"/></li>
</c:forEach>
</ul>
</body>
</html>
