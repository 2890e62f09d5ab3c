<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="mvc" value="${pageContext.request.contextPath}/mvc"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>添加不营业日</title></head>
<body>
<h1>添加不营业日</h1>
<form method="post" action="${mvc}/page/insertStoreCloseTimeT.do">
	<p>门店编码: <input type="text" name="storeCode" value="<c:out value="${cost}"/>"/></p>
	<p>日期 (yyyy-MM-dd): <input type="text" name="sadate"/></p>
	<button type="submit">保存</button>
</form>
</body>
</html>
