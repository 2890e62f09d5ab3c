<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>控制台</title></head>
<body>
<h1>控制台</h1>
<p>当前用户 (LOGIN_USER_NAME): <c:out value="${sessionScope.LOGIN_USER_NAME.userName}"/></p>
<form method="post" action="${mvc}/logout.do"><button type="submit">退出</button></form>

<%-- menu nodes whose code is a page (ends with .do) link to it --%>
<h2>菜单 (DATA_PERMS_CODE)</h2>
<ul>
<c:forEach items="${DATA_PERMS_CODE}" var="n1">
	<li><c:choose><c:when test="${fn:endsWith(n1.code, '.do')}"><a href="${mvc}/${fn:startsWith(n1.code, '/') ? fn:substringAfter(n1.code, '/') : n1.code}"><c:out value="${n1.name}"/></a></c:when><c:otherwise><c:out value="${n1.name}"/></c:otherwise></c:choose> (<c:out value="${n1.code}"/>)
	<c:if test="${not empty n1.childList}"><ul>
	<c:forEach items="${n1.childList}" var="n2">
		<li><c:choose><c:when test="${fn:endsWith(n2.code, '.do')}"><a href="${mvc}/${fn:startsWith(n2.code, '/') ? fn:substringAfter(n2.code, '/') : n2.code}"><c:out value="${n2.name}"/></a></c:when><c:otherwise><c:out value="${n2.name}"/></c:otherwise></c:choose> (<c:out value="${n2.code}"/>)
		<c:if test="${not empty n2.childList}"><ul>
		<c:forEach items="${n2.childList}" var="n3">
			<li><c:choose><c:when test="${fn:endsWith(n3.code, '.do')}"><a href="${mvc}/${fn:startsWith(n3.code, '/') ? fn:substringAfter(n3.code, '/') : n3.code}"><c:out value="${n3.name}"/></a></c:when><c:otherwise><c:out value="${n3.name}"/></c:otherwise></c:choose> (<c:out value="${n3.code}"/>)</li>
		</c:forEach>
		</ul></c:if></li>
	</c:forEach>
	</ul></c:if></li>
</c:forEach>
</ul>

<h2>按钮权限 (DATA_BTN)</h2>
<ul>
<c:forEach items="${DATA_BTN}" var="b">
	<li><c:out value="${b.key}"/>: <c:out value="${b.value}"/></li>
</c:forEach>
</ul>
</body>
</html>
