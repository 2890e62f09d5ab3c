<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>历史操作日志明细</title></head>
<body>
<h1>历史操作日志明细</h1>
<c:set var="r" value="${result_bean}"/>
<c:if test="${empty r}"><p>没有该日志</p></c:if>
<c:if test="${not empty r}">
<table border="1">
	<tr><th>日志ID</th><td><c:out value="${r.actionId}"/></td></tr>
	<tr><th>主订单号</th><td><c:out value="${r.masterOrderSn}"/></td></tr>
	<tr><th>操作名称</th><td><c:out value="${r.actionName}"/></td></tr>
	<tr><th>内容</th><td><c:out value="${r.actionNote}"/></td></tr>
	<tr><th>类型</th><td><c:out value="${r.type}"/></td></tr>
	<tr><th>方法</th><td><c:out value="${r.method}"/></td></tr>
	<tr><th>状态</th><td><c:out value="${r.status}"/></td></tr>
	<tr><th>调用状态</th><td><c:out value="${r.invokeStatus}"/></td></tr>
	<tr><th>创建时间</th><td><fmt:formatDate value="${r.createTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td></tr>
</table>
</c:if>
<p><a href="${mvc}/page/toLogHistoryPage.do">返回列表</a></p>
</body>
</html>
