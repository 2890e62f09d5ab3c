<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>订单查询</title></head>
<body>
<h1>订单查询</h1>
<form method="get" action="${mvc}/page/mobileSearchList.do">
	<input type="hidden" name="parameter" value="<c:out value="${parameter}"/>"/>
	<p>订单号或手机号 (cNameUp): <input type="text" name="cNameUp"/></p>
	<p>页码 (pageNo): <input type="text" name="pageNo" value="1"/></p>
	<button type="submit">查询</button>
</form>
<p><a href="${mvc}/page/toIndex.do">返回首页</a></p>
</body>
</html>
