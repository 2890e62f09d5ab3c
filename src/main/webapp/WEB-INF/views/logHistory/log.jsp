<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>历史操作日志</title></head>
<body>
<h1>历史操作日志</h1>
<%-- rows moved here each month by the SYN_LOG job (ActionLogJob); /page/doSearchActionLogHistory.do
     answers JSON {isOk, msg, result: {list, totalCount, ...}}, 10 rows a page, in the frame below --%>
<form method="post" action="${mvc}/page/doSearchActionLogHistory.do" target="answer">
	<p>订单号(日志内容): <input type="text" name="orderNo"/> 主订单号: <input type="text" name="masterOrderSn"/>
		操作名称: <input type="text" name="actionName"/> 方法: <input type="text" name="method"/></p>
	<p>类型: <input type="text" name="type"/> 状态: <input type="text" name="status"/> 调用状态: <input type="text" name="invokeStatus"/></p>
	<p>创建时间: <input type="date" name="orderTimeFrom"/> 至 <input type="date" name="orderTimeTo"/></p>
	<p>页码: <input type="text" name="cur_page" value="1"/> <input type="hidden" name="page_size" value="10"/>
		<button type="submit">查询</button></p>
</form>
<form method="get" action="${mvc}/page/toLogHistoryDetailPage.do">
	<p>日志ID: <input type="text" name="id"/> <button type="submit">明细</button></p>
</form>
<iframe name="answer" title="查询结果" width="100%" height="400"></iframe>

<h2>按钮权限 (DATA_BTN)</h2>
<ul>
<c:forEach items="${DATA_BTN}" var="b">
	<li><c:out value="${b.key}"/>: <c:out value="${b.value}"/></li>
</c:forEach>
</ul>
</body>
</html>
